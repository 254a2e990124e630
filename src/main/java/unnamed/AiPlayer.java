/*
 * Chooses the computer's move. On the first call of a game it may return a fixed opening or a
 * fixed reply. Otherwise it runs negamax from AlphaBetaSearcher twice: a shallower pass with the
 * full window, then a full-depth pass in a narrow window around that score. If the second score
 * falls outside the window, it searches again. A result of 9999 or -9999 at any stage makes it
 * return null instead of a move.
 */
package unnamed;

import java.util.Random;

public class AiPlayer extends AlphaBetaSearcher {
   public Move findMove(byte[][] board, int side) {
      this.board = board;
      this.side = side;
      this.gameOver = false;
      // random opening move when moving first
      if (this.side == 1 && this.newGame) {
         this.newGame = false;
         Random random = new Random(System.currentTimeMillis());
         // Math.abs(Integer.MIN_VALUE) stays negative, but that value is divisible by 4. So choice
         // is always 0..3 and one of the cases returns.
         int choice = Math.abs(random.nextInt()) % 4;
         Move opening = new Move();
         switch(choice) {
         case 0:
            opening.from.x = 7;
            opening.from.y = 9;
            opening.to.x = 6;
            opening.to.y = 7;
            return opening;
         case 1:
            opening.from.x = 1;
            opening.from.y = 9;
            opening.to.x = 2;
            opening.to.y = 7;
            return opening;
         case 2:
            opening.from.x = 1;
            opening.from.y = 7;
            opening.to.x = 4;
            opening.to.y = 7;
            return opening;
         case 3:
            opening.from.x = 7;
            opening.from.y = 7;
            opening.to.x = 4;
            opening.to.y = 7;
            return opening;
         }
      }

      // Reached only when side is not 1, because the side 1 switch always returns. Each reply
      // needs code 11, a cannon code in MoveGenerator, at row 7, column 4, with column 1 or column
      // 7 of row 7 empty. These are the squares that fixed openings 2 and 3 leave. x is the column
      // and y is the row.
      if (this.newGame) {
         this.newGame = false;
         if (board[7][4] == 11 && board[7][1] == 0 && this.side == 0) {
            Move reply = new Move();
            reply.from.x = 7;
            reply.from.y = 0;
            reply.to.x = 6;
            reply.to.y = 2;
            return reply;
         }

         if (board[7][4] == 11 && board[7][7] == 0 && this.side == 0) {
            Move reply = new Move();
            reply.from.x = 1;
            reply.from.y = 0;
            reply.to.x = 2;
            reply.to.y = 2;
            return reply;
         }
      }

      // rootDepth holds the depth of the running search. evaluate reads it to work out ply parity.
      this.rootDepth = this.searchDepth - 1;
      // The first pass runs at depth searchDepth - 1 with the widest window and supplies the
      // centre of the narrow window used next.
      int firstScore = this.negamax(this.rootDepth, -20000, 20000);
      if (firstScore != -9999 && firstScore != 9999) {
         // full-depth search in a window around the shallower result, re-searched if it falls outside
         this.rootDepth = this.searchDepth;
         int windowScore = this.negamax(this.rootDepth, firstScore - 50, firstScore + 50);
         if (windowScore != -9999 && windowScore != 9999) {
            int research = 0;
            // Example: firstScore 120 gives a window of 70..170. A windowScore of 60 re-searches
            // -20000..60, and 180 re-searches 180..20000. research starts at 0, so the check below
            // passes when no low re-search ran.
            if (windowScore < firstScore - 50) {
               research = this.negamax(this.rootDepth, -20000, windowScore);
            }

            if (research != -9999 && research != 9999) {
               if (windowScore > firstScore + 50) {
                  research = this.negamax(this.rootDepth, windowScore, 20000);
               }

               if (research != -9999 && research != 9999) {
                  // Returns the currentMove field itself, as the last negamax pass left it, not a
                  // copy.
                  return this.currentMove;
               } else {
                  return null;
               }
            } else {
               return null;
            }
         } else {
            return null;
         }
      } else {
         return null;
      }
   }
}
