/*
 * An empty class with no fields, methods or state.
 */
package com.ixtetra.app;

public final class IxtetraApplication_ComponentTreeDeps {}
