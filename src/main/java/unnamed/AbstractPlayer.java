/*
 * Base for move-finding players. It holds the board array being searched, the side to move, the
 * search depth and a move generator, and it scores a position only by whether each king code still
 * stands in a palace area. makeMove and undoMove edit that array in place, so a search must undo
 * each move, latest first, passing back the byte that makeMove returned. AiPlayer.findMove reads
 * and clears the newGame flag and clears gameOver.
 */
package unnamed;

public abstract class AbstractPlayer {
   /**
    * Default depth. AiPlayer first searches one ply shallower than this.
    */
   protected int searchDepth = 3;
   protected int rootDepth;
   protected MoveGenerator rules = new MoveGenerator();
   protected byte[][] board;
   protected Move currentMove = new Move();
   protected GameState state;
   protected int side;
   protected boolean newGame = true;
   protected boolean gameOver;

   public AbstractPlayer() {
      this.setState(new GameState());
   }

   public abstract Move findMove(byte[][] board, int side);

   public void setSearchDepth(int searchDepth) {
      this.searchDepth = searchDepth;
   }

   public void setState(GameState state) {
      this.state = state;
   }

   /**
    * Indexes are [y][x], row first. The returned byte is 0 when the target was empty, and undoMove
    * needs it unchanged to restore the square.
    */
   protected byte makeMove(Move move) {
      byte captured = this.board[move.to.y][move.to.x];
      this.board[move.to.y][move.to.x] = this.board[move.from.y][move.from.x];
      this.board[move.from.y][move.from.x] = 0;
      return captured;
   }

   protected void undoMove(Move move, byte captured) {
      this.board[move.from.y][move.from.x] = this.board[move.to.y][move.to.x];
      this.board[move.to.y][move.to.x] = captured;
   }

   /**
    * Both palace areas, rows 7..9 and 0..2 in columns 3..5, are scanned for codes 1 and 8. Adding
    * depth moves a win or loss found with more depth left, so fewer plies from the root, further
    * from zero, which makes nearer results count more. A missing 8 is tested first and decides the
    * score when both codes are gone. With both present the score is 0.
    */
   public int evaluate(byte[][] board, int depth) {
      int secondKingFound = 0;
      int firstKingFound = 0;

      byte row;
      for(row = 7; row < 10; ++row) {
         for(int col = 3; col < 6; ++col) {
            if (board[row][col] == 1) {
               firstKingFound = 1;
            }

            if (board[row][col] == 8) {
               secondKingFound = 1;
            }
         }
      }

      for(row = 0; row < 3; ++row) {
         for(int col = 3; col < 6; ++col) {
            if (board[row][col] == 1) {
               firstKingFound = 1;
            }

            if (board[row][col] == 8) {
               secondKingFound = 1;
            }
         }
      }

      // The ply parity, counted from the side to move at the root, picks the sign. Example:
      // rootDepth 3, depth 3 and side 0 give ply 1 (odd), so a missing 8 scores 19993. Depth 2
      // gives ply 2 and scores -19992. With side 1, depth 3 gives ply 2 and scores -19993.
      byte ply = (byte)(this.rootDepth - depth + 1 + this.side);
      if (secondKingFound == 0) {
         if (ply % 2 != 0) {
            return 19990 + depth;
         } else {
            return -19990 - depth;
         }
      } else if (firstKingFound == 0) {
         if (ply % 2 != 0) {
            return -19990 - depth;
         } else {
            return 19990 + depth;
         }
      } else {
         return 0;
      }
   }

   public void markNewGame() {
      this.newGame = true;
   }

   public void setGameOver() {
      this.gameOver = true;
   }
}
