/*
 * Common contract for anything that produces a CharSequence on demand through build.
 */
package text.styled;

/**
 * 任何字串的起源
 */
public interface TextSource {

    CharSequence build();
}
