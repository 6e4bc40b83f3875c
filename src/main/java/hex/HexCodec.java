package hex;

import java.io.ByteArrayOutputStream;

import org.spongycastle.util.encoders.DecoderException;

/**
 * A class providing Hex decoding.
 */
public final class HexCodec
{
    public static final HexDecoder decoder = new HexDecoder();

    /**
     * decode the Hex encoded input data. It is assumed the input data is Hex
     * encoded in upper and/or lower case only.
     *
     * @return the binary data.
     * @exception DecoderException if the input is not valid Hex
     *            encoded data.
     */
    public static byte[] decode(String hex)
    {
        // Output grows as pairs decode, so the result length is half the count of non-whitespace
        // characters.
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        try
        {
            decoder.decodeInto(bOut, hex);
        }
        catch (Exception e)
        {
            // Any failure from the decoder, including index errors from odd or non-ASCII input,
            // surfaces as a DecoderException with the cause kept.
            throw new DecoderException("exception decoding Hex string: " + e.getMessage(), e);
        }

        return bOut.toByteArray();
    }
}
