/*
 * The three kinds of CMS page: main, hidden or custom.
 */
package app.cms;

public enum PageType {
    MainPage,
    HiddenPage,
    CustomPage;
}
