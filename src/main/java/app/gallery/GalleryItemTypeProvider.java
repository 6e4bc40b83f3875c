/*
 * Contract for objects that report an integer item type.
 */
package app.gallery;

public interface GalleryItemTypeProvider {
    int getType();
}
