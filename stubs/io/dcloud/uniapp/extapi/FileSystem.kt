// Stand-in for the uni-app x host's getFileSystemManager (the host cannot run here): one manager
// over the files of this machine and the app storage folder (see DCloudUniFileSystemManager).
package io.dcloud.uniapp.extapi

import uts.sdk.modules.DCloudUniFileSystemManager.FileSystemManager

private val fileSystemManager = FileSystemManager()

fun getFileSystemManager(): FileSystemManager = fileSystemManager
