/*
 * Runs the move search on its own thread: run polls every 100 ms until setBoard supplies a
 * position, then searches it for the fixed side and passes any non-null move to the listener,
 * looping forever. The volatile board and ready fields carry each request from the caller's thread
 * to this one.
 */
package unnamed;

public class AiThread extends Thread
{

    private AbstractPlayer searcher;
    private volatile boolean ready;
    private volatile byte board[][];
    private MoveListener listener;
    private int side;

    public AiThread(AbstractPlayer searcher, MoveListener receiver, int side)
    {
        ready = false;
        this.searcher = searcher;
        this.side = side;
        listener = receiver;
    }

    public void run()
    {
        do
        {
            synchronized(this)
            {
                while(!ready) 
                {
                    try
                    {
                        sleep(100L);
                    }
                    catch(InterruptedException e) { }
                }
                // cleared before the search, so a board set during it is searched next
                ready = false;
                Move mv = searcher.findMove(board, side);
                if(mv != null)
                {
                    deliverMove(mv);
                }
            }
        } while(true);
    }

    public void setBoard(byte pos[][])
    {
        // The board is written before ready, and run reads ready first, so the run loop sees the
        // new board once it sees ready set.
        board = pos;
        ready = true;
    }

    public void deliverMove(Move m)
    {
        listener.onMoveFound(m);
    }

    public void cancelSearch()
    {
        searcher.setGameOver();
    }
}
