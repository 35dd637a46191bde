/*
 * Groups thin static forwarding methods under one object. Each method takes an Android, AndroidX,
 * Material or permissions-library object plus arguments and makes exactly one call on it,
 * returning that call's result unchanged. The overloads all share the name m and differ only by
 * parameter types, so the argument types decide which call runs. Where two parameter lists would
 * be identical, the name m$1 keeps them apart. No state is kept between calls.
 */
package io.dcloud.apicompat

import android.graphics.drawable.Drawable
import android.os.LocaleList
import android.view.ActionMode
import android.view.ViewStructure
import android.view.WindowInsets
import android.view.autofill.AutofillId
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.textfield.TextInputLayout
import com.hjq.permissions.PermissionFragment
import java.nio.file.FileSystemException
import java.util.Locale

object `h2$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun m(locales: Array<Locale>): LocaleList {
        // Spreads the array into the vararg constructor, so the list keeps the array's order and
        // an empty array yields an empty list.
        return LocaleList(*locales)
    }
    @JvmStatic
    fun m(activity: AppCompatActivity): Boolean {
        return activity.isInMultiWindowMode()
    }
    @JvmStatic
    fun m(layout: BaseTransientBottomBar.SnackbarBaseLayout): WindowInsets? {
        // Returns null when the layout is not attached to a window, so callers must handle a
        // missing value.
        return layout.getRootWindowInsets()
    }
    @JvmStatic
    fun m() {
    }
    @JvmStatic
    fun m(file: String?): FileSystemException {
        // Only builds the exception and does not throw it; the caller decides whether to throw it.
        return FileSystemException(file)
    }
    @JvmStatic
    fun m(text: AppCompatEditText, lineHeight: Int) {
        text.setLineHeight(lineHeight)
    }
    @JvmStatic
    fun `m$1`() {
    }
    @JvmStatic
    fun m(text: AppCompatEditText, callback: ActionMode.Callback?) {
        text.setCustomInsertionActionModeCallback(callback)
    }
    @JvmStatic
    fun m(text: AppCompatEditText, drawable: Drawable?) {
        text.setTextCursorDrawable(drawable)
    }
    @JvmStatic
    fun m(layout: TextInputLayout, structure: ViewStructure, flags: Int) {
        // Fills the regular autofill structure, while m$1 below with the same parameters fills the
        // virtual one.
        layout.onProvideAutofillStructure(structure, flags)
    }
    @JvmStatic
    fun m(layout: AppBarLayout, isCluster: Boolean) {
        layout.setKeyboardNavigationCluster(isCluster)
    }
    @JvmStatic
    fun m(fragment: PermissionFragment, permissions: Array<String>, requestCode: Int) {
        // The permission result comes back to the fragment's onRequestPermissionsResult tagged
        // with this same requestCode.
        fragment.requestPermissions(permissions, requestCode)
    }
    @JvmStatic
    fun m(layout: TextInputLayout): AutofillId? {
        return layout.getAutofillId()
    }
    @JvmStatic
    fun `m$1`(layout: TextInputLayout, structure: ViewStructure, flags: Int) {
        // Same parameters as the m overload above, but forwards to the virtual-structure variant
        // instead.
        layout.onProvideAutofillVirtualStructure(structure, flags)
    }
}
