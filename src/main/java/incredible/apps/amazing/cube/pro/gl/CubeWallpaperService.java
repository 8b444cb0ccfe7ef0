/*
 * Hands the wallpaper framework a new CubeWallpaperEngine, built with this service.
 */
package incredible.apps.amazing.cube.pro.gl;

import android.service.wallpaper.WallpaperService;

public class CubeWallpaperService extends WallpaperService {
	@Override
	public Engine onCreateEngine() {
		return new CubeWallpaperEngine(this) ;
	}
}
