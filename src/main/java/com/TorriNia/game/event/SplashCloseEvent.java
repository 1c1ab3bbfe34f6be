package com.TorriNia.game.event;

/**
 * Posted when the game says its main screen has loaded, so the splash cover can go.
 */
public class SplashCloseEvent {
}
