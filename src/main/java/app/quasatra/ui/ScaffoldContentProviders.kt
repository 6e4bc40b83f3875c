package app.quasatra.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.wallet.WalletLauncher

/**
 * The main page's top app bar, as the composable the scaffold's appBar slot takes.
 */
fun provideAppBar(walletLauncher: WalletLauncher): @Composable () -> Unit = {
    AppBarContent(walletLauncher)()
}

/**
 * The main page's bottom navigation, as the composable the scaffold's bottomBar slot takes.
 */
fun provideBottomNavigation(walletLauncher: WalletLauncher): @Composable () -> Unit = {
    BottomBarContent(walletLauncher)()
}

/**
 * The floating toolbox laid over the page, as the composable the scaffold's fixNavBar slot takes.
 */
fun provideFixNavBar(modifier: Modifier): @Composable () -> Unit = {
    FixNavBarContent(modifier)()
}
