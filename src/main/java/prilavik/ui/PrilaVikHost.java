/*
 * Lets a buy-extra component ask its host screen to show or hide loading.
 */
package prilavik.ui;

public interface PrilaVikHost
{
    void showLoading2();

    void hideLoading();
}
