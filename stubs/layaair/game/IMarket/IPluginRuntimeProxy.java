// Stand-in for the LayaAir engine (not rebuilt): what the engine asks of the app.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
    /** The folder the engine caches the game in. */
    String getCacheDir();
}
