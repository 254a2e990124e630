/*
 * Zobrist-style position hashing with a cache. Each piece code 0..14 on each of the 10 by 9
 * squares has a random 32-bit key and a random 64-bit key, and a position's hash is the XOR of the
 * keys of its occupied squares. computeHash sets the hash from scratch, and applyMove and undoMove
 * update it incrementally. lookup and store use the 32-bit value to choose a slot and the 64-bit
 * key to confirm a match, in one of two tables selected by index.
 */
package unnamed;

import java.util.Random;

public class TranspositionManager
{

    private Random random;      
    private long hashKey;       
    private int hashValue;      
    private TranspositionEntry table[][]; 
    private int keys32[][][];   
    private long keys64[][][];  

    public TranspositionManager()
    {
        table = new TranspositionEntry[2][];
        keys32 = new int[15][10][9];
        keys64 = new long[15][10][9];
        random = new Random(System.currentTimeMillis());
        reset();
    }

    private int nextInt32()
    {
        return random.nextInt() ^ random.nextInt() << 15 ^ random.nextInt() << 30;
    }

    private long nextLong64()
    {
        return random.nextLong() ^ random.nextLong() << 15 ^ random.nextLong() << 30 ^ random.nextLong() << 45 ^ random.nextLong() << 60;
    }

    public void reset()
    {
        // Reseeds, regenerates every key and replaces both tables with fresh entries, so no
        // earlier hash matches any more; computeHash has to run afterwards.
        random.setSeed(System.currentTimeMillis());
        for(int i = 0; i < 15; i++)
        {
            for(int j = 0; j < 10; j++)
            {
                for(int k = 0; k < 9; k++)
                {
                    keys32[i][j][k] = nextInt32();
                    keys64[i][j][k] = nextLong64();
                }

            }

        }

        // 0x2800 is 10240 slots per table, each filled in advance so that lookup and store never
        // meet null.
        table[0] = new TranspositionEntry[0x2800];
        table[1] = new TranspositionEntry[0x2800];
        for(int side = 0; side < 2; side++)
        {
            for(int slot = 0; slot < 0x2800; slot++)
            {
                table[side][slot] = new TranspositionEntry();
            }

        }

    }

    public void computeHash(byte boardState[][])
    {
        hashValue = 0;
        hashKey = 0;
        for(int i = 0; i < 10; i++)
        {
            for(int j = 0; j < 9; j++)
            {
                byte piece = boardState[i][j];
                if(piece != 0)
                {
                    hashValue ^= keys32[piece][i][j];
                    hashKey ^= keys64[piece][i][j];
                }
            }

        }

    }

    public void applyMove(Move move, byte boardState[][])
    {
        // Reads the moving and captured pieces from the board, so it must run before the move is
        // made there. The XORs remove the mover from its origin, remove any captured piece and add
        // the mover at the target.
        byte movingPiece = boardState[move.from.y][move.from.x];
        byte capturedPiece = boardState[move.to.y][move.to.x];
        hashValue ^= keys32[movingPiece][move.from.y][move.from.x];
        hashKey ^= keys64[movingPiece][move.from.y][move.from.x];
        if(capturedPiece != 0)
        {
            hashValue ^= keys32[capturedPiece][move.to.y][move.to.x];
            hashKey ^= keys64[capturedPiece][move.to.y][move.to.x];
        }
        hashValue ^= keys32[movingPiece][move.to.y][move.to.x];
        hashKey ^= keys64[movingPiece][move.to.y][move.to.x];
    }

    public void undoMove(Move move, byte capturedPiece, byte boardState[][])
    {
        // Reads the mover at the target square, so it must run before the board is restored.
        // Because XOR undoes itself, the same three toggles as applyMove bring the hash back.
        byte movingPiece = boardState[move.to.y][move.to.x];
        hashValue ^= keys32[movingPiece][move.from.y][move.from.x];
        hashKey ^= keys64[movingPiece][move.from.y][move.from.x];
        hashValue ^= keys32[movingPiece][move.to.y][move.to.x];
        hashKey ^= keys64[movingPiece][move.to.y][move.to.x];
        if(capturedPiece != 0)
        {
            hashValue ^= keys32[capturedPiece][move.to.y][move.to.x];
            hashKey ^= keys64[capturedPiece][move.to.y][move.to.x];
        }
    }

    // Returns 66666 when no usable entry is stored for the current position.
    public int lookup(int alpha, int beta, int depth, int index)
    {
        // The mask alone keeps slot between 0 and 0x27ff, inside the 0x2800 entries, even when
        // Math.abs(Integer.MIN_VALUE) stays negative.
        int slot = Math.abs(hashValue) & 0x27ff;
        TranspositionEntry entry = table[index][slot];
        // A type 0 score is returned as it is, a type 1 score only when it is at least beta and a
        // type 2 score only when it is at most alpha. Entries stored from a shallower search are
        // skipped.
        if(entry.depth >= depth && entry.hash == hashKey)
        {
            switch(entry.type)
            {
            case 0:
                return entry.score;

            default:
                break;

            case 1:
                if(entry.score >= beta)
                {
                    return entry.score;
                }
                break;

            case 2:
                if(entry.score <= alpha)
                {
                    return entry.score;
                }
                break;
            }
            
        }
        return 66666;
    }

    public void store(int type, int score, int depth, int index)
    {
        int slot = Math.abs(hashValue) & 0x27ff;
        TranspositionEntry entry = table[index][slot];
        // The slot is always replaced, whatever depth the old entry had.
        entry.hash = hashKey;
        entry.type = type;
        entry.score = score;
        entry.depth = depth;
    }
}
