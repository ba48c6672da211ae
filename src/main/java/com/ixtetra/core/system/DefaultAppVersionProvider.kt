/*
 * Answers AppVersionProvider from this app's PackageInfo, fetched again on every call.
 */
package com.ixtetra.core.system

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import com.ixtetra.domain.system.AppVersionProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Reads the installed package's version from the package manager.
 */
class DefaultAppVersionProvider @Inject constructor(
    @ApplicationContext private val context: Context,
) : AppVersionProvider {

    /**
     * The long code puts the major part in its high 32 bits; toInt keeps only the low 32, the
     * plain version code.
     */
    override fun currentVersionCode(): Int =
        PackageInfoCompat.getLongVersionCode(packageInfo()).toInt()

    override fun currentVersionName(): String = packageInfo().versionName.orEmpty()

    private fun packageInfo() = context.packageManager.getPackageInfo(context.packageName, 0)
}
