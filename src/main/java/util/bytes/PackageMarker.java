package util.bytes;

/*!**********************************************
 @file   PackageMarker.java
 @brief  An empty class.
 *************************************************/

/*! start of class PackageMarker
 */
public class PackageMarker {
}
/*! end of class PackageMarker */
