// Stand-in for the uni-app x host's file system API (the host cannot run here).
package io.dcloud.uniapp.extapi

import uts.sdk.modules.DCloudUniFileSystemManager.FileSystemManager

private val fileSystemManager = FileSystemManager()

fun getFileSystemManager(): FileSystemManager = fileSystemManager
