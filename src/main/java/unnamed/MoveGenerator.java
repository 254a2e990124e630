/*
 * Lists candidate moves for one side. It scans the 10 by 9 byte board and sends each piece code to
 * a per-piece routine, which writes its moves into a preallocated Move table. Chariot, cannon and
 * soldier moves are found here by walking squares. General, advisor, elephant and horse targets
 * are filtered by MoveRules.isLegalMove. Every routine appends through addMove and the shared
 * moveCount, so the count must be reset before a new list is built, as generateMoves does.
 */
package unnamed;

public class MoveGenerator {
   /**
    * Holds one row of 80 reusable Move objects per search depth. So depth must be 0..4, and one
    * position may yield at most 80 moves. A nested call at another depth writes a different row
    * and leaves this one intact.
    */
   public Move[][] moves = new Move[5][80];
   /**
    * Shared by all depths. A caller must keep the value generateMoves returns, because the next
    * call resets it.
    */
   protected int moveCount;

   public MoveGenerator() {
      for(int i = 0; i < 5; ++i) {
         for(int j = 0; j < 80; ++j) {
            this.moves[i][j] = new Move();
         }
      }

   }

   /**
    * Side 0 skips pieces that MoveRules.isSecondSide accepts, and any other side skips pieces that
    * isFirstSide accepts. Codes 1..7 and 8..14 pair up on the same routine, except advisors and
    * soldiers. Code 5 uses the rows 0..2 advisor routine and code 7 steps toward higher rows;
    * codes 12 and 14 use the mirrored routines. Codes outside 1..14 add nothing. Returns how many
    * entries of moves[depth] are now filled.
    */
   public int generateMoves(byte[][] board, int depth, int side) {
      this.moveCount = 0;

      for(byte row = 0; row < 10; ++row) {
         for(byte col = 0; col < 9; ++col) {
            if (board[row][col] != 0) {
               byte piece = board[row][col];
               if (side != 0 || !MoveRules.isSecondSide(piece)) {
                  if (side == 0 || !MoveRules.isFirstSide(piece)) {
                     switch(piece) {
                     case 1:
                     case 8:
                        this.addGeneralMoves(board, row, col, depth);
                        break;
                     case 2:
                     case 9:
                        this.addChariotMoves(board, row, col, depth);
                        break;
                     case 3:
                     case 10:
                        this.addHorseMoves(board, row, col, depth);
                        break;
                     case 4:
                     case 11:
                        this.addCannonMoves(board, row, col, depth);
                        break;
                     case 5:
                        this.addBlackAdvisorMoves(board, row, col, depth);
                        break;
                     case 6:
                     case 13:
                        this.addElephantMoves(board, row, col, depth);
                        break;
                     case 7:
                        this.addBlackSoldierMoves(board, row, col, depth);
                        break;
                     case 12:
                        this.addRedAdvisorMoves(board, row, col, depth);
                        break;
                     case 14:
                        this.addRedSoldierMoves(board, row, col, depth);
                     }
                  }
               }
            }
         }
      }

      return this.moveCount;
   }

   /**
    * Arguments are column, row, column, row, so callers pass col before row. Overwrites the
    * existing Move objects instead of allocating new ones.
    */
   protected int addMove(byte fromX, byte fromY, byte toX, byte toY, int depth) {
      this.moves[depth][this.moveCount].from.x = fromX;
      this.moves[depth][this.moveCount].from.y = fromY;
      this.moves[depth][this.moveCount].to.x = toX;
      this.moves[depth][this.moveCount].to.y = toY;
      ++this.moveCount;
      return this.moveCount;
   }

   /**
    * Tries all 18 squares of both palace areas, rows 0..2 and 7..9 in columns 3..5, and keeps
    * those isLegalMove allows. The target range alone does not tie the piece to one palace.
    */
   protected void addGeneralMoves(byte[][] board, byte row, byte col, int depth) {
      for(byte toRow = 0; toRow < 3; ++toRow) {
         for(byte toCol = 3; toCol < 6; ++toCol) {
            if (MoveRules.isLegalMove(board, col, row, toCol, toRow)) {
               this.addMove(col, row, toCol, toRow, depth);
            }
         }
      }

      for(byte toRow = 7; toRow < 10; ++toRow) {
         for(byte toCol = 3; toCol < 6; ++toCol) {
            if (MoveRules.isLegalMove(board, col, row, toCol, toRow)) {
               this.addMove(col, row, toCol, toRow, depth);
            }
         }
      }

   }

   /**
    * Tries the nine squares of rows 7..9, columns 3..5. isLegalMove decides which of them are
    * reachable.
    */
   protected void addRedAdvisorMoves(byte[][] board, byte row, byte col, int depth) {
      for(byte toRow = 7; toRow < 10; ++toRow) {
         for(byte toCol = 3; toCol < 6; ++toCol) {
            if (MoveRules.isLegalMove(board, col, row, toCol, toRow)) {
               this.addMove(col, row, toCol, toRow, depth);
            }
         }
      }

   }

   /**
    * Same as addRedAdvisorMoves, but for rows 0..2.
    */
   protected void addBlackAdvisorMoves(byte[][] board, byte row, byte col, int depth) {
      for(byte toRow = 0; toRow < 3; ++toRow) {
         for(byte toCol = 3; toCol < 6; ++toCol) {
            if (MoveRules.isLegalMove(board, col, row, toCol, toRow)) {
               this.addMove(col, row, toCol, toRow, depth);
            }
         }
      }

   }

   /**
    * Only checks that the four diagonal two-step targets lie on the board; every other check is
    * left to isLegalMove. Example: at row 9, column 2, only row 7 at columns 4 and 0 pass the
    * bounds tests. Results are cast to byte, so row 1 minus 2 gives -1 and fails the >= 0 test.
    */
   protected void addElephantMoves(byte[][] board, byte row, byte col, int depth) {
      byte toRow = (byte)(row + 2);
      byte toCol = (byte)(col + 2);
      if (toRow < 10 && toCol < 9) {
         if (MoveRules.isLegalMove(board, col, row, toCol, toRow)) {
            this.addMove(col, row, toCol, toRow, depth);
         }
      }

      toRow = (byte)(row - 2);
      toCol = (byte)(col + 2);
      if (toRow >= 0 && toCol < 9) {
         if (MoveRules.isLegalMove(board, col, row, toCol, toRow)) {
            this.addMove(col, row, toCol, toRow, depth);
         }
      }

      toRow = (byte)(row + 2);
      toCol = (byte)(col - 2);
      if (toRow < 10 && toCol >= 0) {
         if (MoveRules.isLegalMove(board, col, row, toCol, toRow)) {
            this.addMove(col, row, toCol, toRow, depth);
         }
      }

      toRow = (byte)(row - 2);
      toCol = (byte)(col - 2);
      if (toRow >= 0 && toCol >= 0) {
         if (MoveRules.isLegalMove(board, col, row, toCol, toRow)) {
            this.addMove(col, row, toCol, toRow, depth);
         }
      }

   }

   /**
    * Same pattern as addElephantMoves, for the eight (1,2) and (2,1) offsets. The bounds tests are
    * made here; all other checks are in isLegalMove.
    */
   protected void addHorseMoves(byte[][] board, byte row, byte col, int depth) {
      byte toRow = (byte)(row + 1);
      byte toCol = (byte)(col + 2);
      if (toRow < 10 && toCol < 9) {
         if (MoveRules.isLegalMove(board, col, row, toCol, toRow)) {
            this.addMove(col, row, toCol, toRow, depth);
         }
      }

      toRow = (byte)(row - 1);
      toCol = (byte)(col + 2);
      if (toRow >= 0 && toCol < 9) {
         if (MoveRules.isLegalMove(board, col, row, toCol, toRow)) {
            this.addMove(col, row, toCol, toRow, depth);
         }
      }

      toRow = (byte)(row + 1);
      toCol = (byte)(col - 2);
      if (toRow < 10 && toCol >= 0) {
         if (MoveRules.isLegalMove(board, col, row, toCol, toRow)) {
            this.addMove(col, row, toCol, toRow, depth);
         }
      }

      toRow = (byte)(row - 1);
      toCol = (byte)(col - 2);
      if (toRow >= 0 && toCol >= 0) {
         if (MoveRules.isLegalMove(board, col, row, toCol, toRow)) {
            this.addMove(col, row, toCol, toRow, depth);
         }
      }

      toRow = (byte)(row + 2);
      toCol = (byte)(col + 1);
      if (toRow < 10 && toCol < 9) {
         if (MoveRules.isLegalMove(board, col, row, toCol, toRow)) {
            this.addMove(col, row, toCol, toRow, depth);
         }
      }

      toRow = (byte)(row - 2);
      toCol = (byte)(col + 1);
      if (toRow >= 0 && toCol < 9) {
         if (MoveRules.isLegalMove(board, col, row, toCol, toRow)) {
            this.addMove(col, row, toCol, toRow, depth);
         }
      }

      toRow = (byte)(row + 2);
      toCol = (byte)(col - 1);
      if (toRow < 10 && toCol >= 0) {
         if (MoveRules.isLegalMove(board, col, row, toCol, toRow)) {
            this.addMove(col, row, toCol, toRow, depth);
         }
      }

      toRow = (byte)(row - 2);
      toCol = (byte)(col - 1);
      if (toRow >= 0 && toCol >= 0) {
         if (MoveRules.isLegalMove(board, col, row, toCol, toRow)) {
            this.addMove(col, row, toCol, toRow, depth);
         }
      }

   }

   /**
    * Walks right, left, down and up from the piece. Each empty square is added. The first occupied
    * square ends the ray and is added only when MoveRules.sameSide is false for it. isLegalMove is
    * not consulted. Example: at row 0, column 0 with a piece at row 0, column 3, the rightward
    * walk adds columns 1 and 2, and then column 3 unless sameSide.
    */
   protected void addChariotMoves(byte[][] board, byte row, byte col, int depth) {
      byte piece = board[row][col];
      byte toCol = (byte)(col + 1);

      for(byte sameRow = row; toCol < 9; ++toCol) {
         if (0 == board[sameRow][toCol]) {
            this.addMove(col, row, toCol, sameRow, depth);
         } else {
            if (!MoveRules.sameSide(piece, board[sameRow][toCol])) {
               this.addMove(col, row, toCol, sameRow, depth);
            }
            break;
         }
      }

      toCol = (byte)(col - 1);
      byte leftRow = row;

      while(toCol >= 0) {
         if (0 == board[leftRow][toCol]) {
            this.addMove(col, row, toCol, leftRow, depth);
            --toCol;
         } else {
            if (!MoveRules.sameSide(piece, board[leftRow][toCol])) {
               this.addMove(col, row, toCol, leftRow, depth);
            }
            break;
         }
      }

      byte sameCol = col;
      byte toRow = (byte)(row + 1);

      while(toRow < 10) {
         if (0 == board[toRow][sameCol]) {
            this.addMove(col, row, sameCol, toRow, depth);
            ++toRow;
         } else {
            if (!MoveRules.sameSide(piece, board[toRow][sameCol])) {
               this.addMove(col, row, sameCol, toRow, depth);
            }
            break;
         }
      }

      sameCol = col;
      toRow = (byte)(row - 1);

      while(toRow >= 0) {
         if (0 == board[toRow][sameCol]) {
            this.addMove(col, row, sameCol, toRow, depth);
            --toRow;
         } else {
            if (!MoveRules.sameSide(piece, board[toRow][sameCol])) {
               this.addMove(col, row, sameCol, toRow, depth);
            }
            break;
         }
      }

   }

   /**
    * Steps one row toward higher indexes. The forward target is added when it is in bounds and
    * sameSide(piece, target) is false; no other occupancy check is made here. At row 9 the forward
    * step fails the bounds test, but the sideways steps are still tried.
    */
   protected void addBlackSoldierMoves(byte[][] board, byte row, byte col, int depth) {
      byte piece = board[row][col];
      byte toRow = (byte)(row + 1);
      byte toCol = col;
      if (toRow < 10 && !MoveRules.sameSide(piece, board[toRow][toCol])) {
         this.addMove(col, row, toCol, toRow, depth);
      }

      // sideways steps only after crossing the river
      if (row > 4) {
         byte sameRow = row;
         byte sideCol = (byte)(col + 1);
         if (sideCol < 9 && !MoveRules.sameSide(piece, board[sameRow][sideCol])) {
            this.addMove(col, row, sideCol, sameRow, depth);
         }

         sideCol = (byte)(col - 1);
         if (sideCol >= 0 && !MoveRules.sameSide(piece, board[sameRow][sideCol])) {
            this.addMove(col, row, sideCol, sameRow, depth);
         }
      }

   }

   /**
    * Mirror of addBlackSoldierMoves. Steps toward lower rows, and sideways moves apply only while
    * row < 5.
    */
   protected void addRedSoldierMoves(byte[][] board, byte row, byte col, int depth) {
      byte piece = board[row][col];
      byte toRow = (byte)(row - 1);
      byte toCol = col;
      if (toRow >= 0 && !MoveRules.sameSide(piece, board[toRow][toCol])) {
         this.addMove(col, row, toCol, toRow, depth);
      }

      // sideways steps only after crossing the river
      if (row < 5) {
         byte sameRow = row;
         byte sideCol = (byte)(col + 1);
         if (sideCol < 9 && !MoveRules.sameSide(piece, board[sameRow][sideCol])) {
            this.addMove(col, row, sideCol, sameRow, depth);
         }

         sideCol = (byte)(col - 1);
         if (sideCol >= 0 && !MoveRules.sameSide(piece, board[sameRow][sideCol])) {
            this.addMove(col, row, sideCol, sameRow, depth);
         }
      }

   }

   /**
    * Each of the four rays has two phases, tracked by jumped. Before the first occupied square,
    * empty squares are added as plain moves. That square becomes the screen and is not added.
    * After it, empty squares are skipped, and the next occupied square is added unless sameSide,
    * which ends the ray. Example: at row 7, column 1 with pieces in columns 4 and 6, the rightward
    * ray adds columns 2 and 3, jumps column 4, skips 5 and may add 6.
    */
   protected void addCannonMoves(byte[][] board, byte row, byte col, int depth) {
      byte piece = board[row][col];
      boolean jumped = false;
      byte pos = (byte)(col + 1);
      byte sameRow = row;

      // The body runs once and returns at its end; the loop only groups the four rays.
      while(true) {
         while(pos < 9) {
            if (0 == board[sameRow][pos]) {
               if (!jumped) {
                  this.addMove(col, row, pos, sameRow, depth);
               }

               ++pos;
            } else {
               if (jumped) {
                  if (!MoveRules.sameSide(piece, board[sameRow][pos])) {
                     this.addMove(col, row, pos, sameRow, depth);
                  }
                  break;
               }

               jumped = true;
               ++pos;
            }
         }

         // jumped and pos are reset before each ray, so a screen found in one direction does not
         // carry over to the next.
         jumped = false;
         pos = (byte)(col - 1);
         sameRow = row;

         while(pos >= 0) {
            if (0 == board[sameRow][pos]) {
               if (!jumped) {
                  this.addMove(col, row, pos, sameRow, depth);
               }

               --pos;
            } else {
               if (jumped) {
                  if (!MoveRules.sameSide(piece, board[sameRow][pos])) {
                     this.addMove(col, row, pos, sameRow, depth);
                  }
                  break;
               }

               jumped = true;
               --pos;
            }
         }

         byte sameCol = col;
         jumped = false;
         pos = (byte)(row + 1);

         while(pos < 10) {
            if (0 == board[pos][sameCol]) {
               if (!jumped) {
                  this.addMove(col, row, sameCol, pos, depth);
               }

               ++pos;
            } else {
               if (jumped) {
                  if (!MoveRules.sameSide(piece, board[pos][sameCol])) {
                     this.addMove(col, row, sameCol, pos, depth);
                  }
                  break;
               }

               jumped = true;
               ++pos;
            }
         }

         sameCol = col;
         jumped = false;
         pos = (byte)(row - 1);

         while(pos >= 0) {
            if (0 == board[pos][sameCol]) {
               if (!jumped) {
                  this.addMove(col, row, sameCol, pos, depth);
               }

               --pos;
            } else {
               if (jumped) {
                  if (!MoveRules.sameSide(piece, board[pos][sameCol])) {
                     this.addMove(col, row, sameCol, pos, depth);
                  }
                  break;
               }

               jumped = true;
               --pos;
            }
         }

         return;
      }
   }
}
