package com.ixtetra.app.core.navigation

// ═══════════════════════════════════════════════════════════
// Authentication
// ═══════════════════════════════════════════════════════════

interface AuthDestination : IxtetraDestination
