package util.support;

import java.io.IOException;

/*!***********************************************
 @interface Encodable

 @brief This is the interface used for generating encoding of products
 *************************************************/

public interface Encodable {
    /**
     * @return the byte encoding of the object
     * @throws IOException
     */
    byte[] getEncoded() throws IOException;
}
