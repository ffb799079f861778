/*
 * Builds a new DirectionalSwipeInterceptor on every invoke.
 */
package app.practice

import app.touch.DirectionalSwipeInterceptor

class OnboardingStateFactory : () -> DirectionalSwipeInterceptor {
  override fun invoke(): DirectionalSwipeInterceptor = DirectionalSwipeInterceptor()
}
