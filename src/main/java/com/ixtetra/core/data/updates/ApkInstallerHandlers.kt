package com.ixtetra.core.data.updates

import javax.inject.Inject

/**
 * Groups handler dependencies for APK installation.
 * 
 * This data class bundles all handler dependencies together.
 */
data class ApkInstallerHandlers @Inject constructor(
    val downloadHandler: ApkDownloadHandler,
    val verificationHandler: ApkVerificationHandler,
    val installationHandler: ApkInstallationHandler,
    val errorHandler: ApkErrorHandler
)
