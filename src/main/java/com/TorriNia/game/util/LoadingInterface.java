package com.TorriNia.game.util;

/**
 * The loading dialog that AdUtil shows while an ad loads on demand.
 */
public interface LoadingInterface {
    void closeGameLoadingDialog();

    void showGameLoading(boolean tag, String txt);
}
