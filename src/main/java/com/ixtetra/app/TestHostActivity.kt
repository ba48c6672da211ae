package com.ixtetra.app

import androidx.activity.ComponentActivity

/**
 * Minimal host activity for tests.
 */
class TestHostActivity : ComponentActivity()
