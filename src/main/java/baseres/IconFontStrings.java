package baseres;

/**
 * Resource ids (string) read from the generated R of this package.
 */
public final class IconFontStrings {

    public static int ico_question_answer = R.string.ico_question_answer;

}
