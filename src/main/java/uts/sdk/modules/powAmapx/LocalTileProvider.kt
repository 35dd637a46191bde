/*
 * Supplies map tiles to the AMap SDK from PNG files in an app-specific external directory. Files
 * are laid out as zoom/x/y.png, and default.png is the fallback. When neither file can be read,
 * the SDK gets an empty tile.
 */
package uts.sdk.modules.powAmapx

import android.content.Context

import com.amap.api.maps.model.Tile
import com.amap.api.maps.model.TileProvider

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream

class LocalTileProvider(private var tileDirStr: String, private var widthAndHeight: Int, private var appContext: Context) : TileProvider {
	
	/**
	 * getTile must return a Tile, so a missing image becomes one with an empty byte array instead
	 * of null.
	 */
	override fun getTile(x: Int, y: Int, zoom: Int): Tile {
		val bytes = readImage(x, y, zoom);
		return if(bytes == null){
			Tile(widthAndHeight, widthAndHeight, byteArrayOf());
		} else {
			Tile(widthAndHeight, widthAndHeight, bytes);
		}
	}
	
	private fun readImage(x: Int, y: Int, zoom: Int): ByteArray? {
		var byteArray:ByteArray? = null;
		val baos = ByteArrayOutputStream(16384);
		// 获取外部文件目录
		val externalFilesDir = appContext.getExternalFilesDir(tileDirStr);
		// For example, zoom 12, x 3400, y 1560 looks for 12/3400/1560.png under the tile
		// directory.
		var file = File(externalFilesDir, "/${zoom}/${x}/${y}.png")
		if(!file.exists()) {
			file = File(externalFilesDir, "default.png")
			if(!file.exists()) {
				return null;
			}
		}
		try {
			// use closes the stream even if a read throws, and the loop copies 16384-byte chunks
			// until read returns -1.
			FileInputStream(file).use { fis ->
				val data = ByteArray(16384);
				var read: Int;
				do {
					read = fis.read(data);
					if(read != -1) {
						baos.write(data, 0, read);
					}
				} while(read != -1);
			}
			byteArray = baos.toByteArray();
		} catch (e: Exception) {
			// A read failure is treated the same as a missing file, which gives an empty tile.
			return null;
		}
		return byteArray;
	}
	
	/**
	 * Tiles are square, so width and height both return the single size passed in.
	 */
	override fun getTileWidth(): Int {
		return widthAndHeight;
	}

	override fun getTileHeight(): Int {
		return widthAndHeight;
	}
}
