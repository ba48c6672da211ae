package com.ixtetra.feature.friends

import com.ixtetra.core.data.invite.InviteEffect
import kotlinx.coroutines.flow.FlowCollector

/**
 * Effect collector for invite UI effects.
 */
private class InviteEffectCollector(
  private val params: InviteScreenEffectsParams,
) : FlowCollector<InviteEffect> {
  /**
   * Only the two navigation effects trigger callbacks; a ShowToast reaching this collector
   * produces no visible toast.
   */
  override suspend fun emit(value: InviteEffect) {
    when (value) {
      InviteEffect.NavigateToHome -> params.onNavigateToHome()
      InviteEffect.NavigateBack -> params.onNavigateBack()
      is InviteEffect.ShowToast -> {
        // Nothing to do for toasts in this collector
      }
    }
  }
}
