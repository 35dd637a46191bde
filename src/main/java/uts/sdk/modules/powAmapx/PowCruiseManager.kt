/*
 * Keeps one lazily created PowCruiseManagerImpl built from the first context given; later contexts
 * are ignored until destroy clears it.
 */
package uts.sdk.modules.powAmapx

import android.content.Context

/**
 * 导航巡航管理器（单例）
 */
object PowCruiseManager {
	private var impl: PowCruiseManagerImpl? = null

	fun getInstance(context: Context): PowCruiseManagerImpl {
		if (impl == null) {
			impl = PowCruiseManagerImpl(context)
		}
		return impl!!
	}

	fun destroy() {
		impl?.destroy()
		impl = null
	}
}
