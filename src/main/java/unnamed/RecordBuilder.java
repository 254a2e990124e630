/*
 * Builds a text record in three steps that must come in order: writeHeader once, then insertTildes
 * to open slots in each group, then insertAt to fill them. Every call finds its position by
 * rescanning the buffer's current text.
 */
package unnamed;

// Builds a text record: "count;" followed by one '#' per group and a closing '$';
// '~' characters mark the entry slots inside a group.
public class RecordBuilder
{

    private StringBuffer buffer;
    private String cached;

    public RecordBuilder()
    {
        buffer = new StringBuffer();
        cached = null;
    }

    public boolean writeHeader(int groups)
    {
        buffer.append(groups).append(';');
        for(int i = 0; i < groups; i++)
        {
            buffer.append('#');
        }

        buffer.append('$');
        return true;
    }

    public boolean insertTildes(int pos, int count)
    {
        // pos is checked only against the count before ';'; a larger pos is logged and returns
        // false, leaving the buffer unchanged.
        if(pos > parseCount(buffer.toString().substring(0, indexOfChar(';'))))
        {
            logError("out of pack define range");
            return false;
        }
        int k = 0;
        String s = buffer.toString();
        // Skipping pos '#' marks leaves k just after the pos-th '#', where the tildes go. For
        // "2;##$" with pos 1, k is 3, and two tildes give "2;#~~#$".
        for(int i = 0; i < pos; i++)
        {
            int j = ((s.indexOf('#') != 0) ? s.indexOf('#') : 1);
            if(s.indexOf('#') == 0)
            {
                s = s.substring(j);
                k += j;
            } else
            {
                s = s.substring(j + 1);
                k += j + 1;
            }
        }

        for(int i = 0; i < count; i++)
        {
            buffer.insert(k, '~');
        }

        return true;
    }

    public boolean insertAt(int pos, int index, String insert)
    {
        if(pos > parseCount(buffer.toString().substring(0, indexOfChar(';'))))
        {
            logError("out of pack define range");
            return false;
        }
        String s = buffer.toString();
        int k = 0;
        for(int i = 0; i < pos; i++)
        {
            int j = ((s.indexOf('#') != 0) ? s.indexOf('#') : 1);
            if(s.indexOf('#') == 0)
            {
                s = s.substring(j);
            } else
            {
                s = s.substring(j + 1);
            }
        }

        // After the pos-th '#', the tail s is cut past index tildes, and the text goes where that
        // tail first occurs in the buffer, just after the index-th tilde. In "2;#~~#~~$",
        // insertAt(1, 1, "A") gives "2;#~A~#~~$".
        for(int i = 0; i < index; i++)
        {
            int j = (s.indexOf('~') != 0) ? s.indexOf('~') : 1;
            if(i == 0 || s.indexOf('~') == 0)
            {
                s = s.substring(j);
            } else
            {
                s = s.substring(j + 1);
            }
        }

        buffer.insert(buffer.toString().indexOf(s), insert);
        return true;
    }

    public String toString()
    {
        if(buffer != null)
        {
            return buffer.toString();
        } else
        {
            return cached;
        }
    }

    private int parseCount(String s)
    {
        return Integer.parseInt(s);
    }

    private void logError(String s)
    {
        System.out.println("ERROR" + s);
    }

    private int indexOfChar(char c)
    {
        return buffer.toString().indexOf(c);
    }
}
