/*
 * Turns hexadecimal text into bytes. The constructor builds a 128-entry table from character code
 * to nibble value, with -1 for any non-hex character and upper-case letters sharing the lower-case
 * values. decodeInto trims trailing whitespace, reads characters in pairs while skipping
 * whitespace, and writes one byte per pair.
 */
package hex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class HexDecoder
{
    public final byte[] hexTable = {
            (byte)'0', (byte)'1', (byte)'2', (byte)'3',
            (byte)'4', (byte)'5', (byte)'6', (byte)'7',
            (byte)'8', (byte)'9', (byte)'a', (byte)'b',
            (byte)'c', (byte)'d', (byte)'e', (byte)'f'
    };

    public final byte[] decodingTable = new byte[128];


    public HexDecoder()
    {
        for (int i = 0; i < decodingTable.length; i++)
        {
            // Each slot starts at -1, so any character not set below counts as invalid.
            decodingTable[i] = (byte)-1;
        }
        for (int i = 0; i < hexTable.length; i++)
        {
            decodingTable[hexTable[i]] = (byte)i;
        }

        // Upper-case A to F reuse the lower-case values, so 'F' and 'f' both decode to 15.
        decodingTable['A'] = decodingTable['a'];
        decodingTable['B'] = decodingTable['b'];
        decodingTable['C'] = decodingTable['c'];
        decodingTable['D'] = decodingTable['d'];
        decodingTable['E'] = decodingTable['e'];
        decodingTable['F'] = decodingTable['f'];
    }

    public static boolean ignore(
                                  char c)
    {
        return c == '\n' || c =='\r' || c == '\t' || c == ' ';
    }

    /**
     * decode the Hex encoded byte data writing it to the given output stream,
     * whitespace characters will be ignored.
     */
    public void decodeInto(
                          ByteArrayOutputStream out,
                          String      data)
        throws IOException
    {
        byte b1, b2;

        int end = data.length();

        // Trailing whitespace is dropped first so it is not read as the start of another pair.
        while (end > 0)
        {
            if (!ignore(data.charAt(end - 1)))
            {
                break;
            }

            end--;
        }

        int i = 0;

        while (i < end)
        {
            while ((i < end) && ignore(data.charAt(i)))
            {
                i++;
            }

            b1 = decodingTable[data.charAt(i++)];

            while ((i < end) && ignore(data.charAt(i)))
            {
                i++;
            }

            b2 = decodingTable[data.charAt(i++)];

            // An invalid character maps to -1, and OR-ing the two bytes is negative whenever
            // either is, so one test covers both.
            if ((b1 | b2) < 0)
            {
                throw new IOException("invalid characters encountered in Hex string");
            }

            // The high nibble is shifted left four bits and ORed with the low one, so "4f" gives
            // (4 << 4) | 15 = 79.
            out.write((b1 << 4) | b2);
        }
    }
}
