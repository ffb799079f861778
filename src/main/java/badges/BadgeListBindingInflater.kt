/*
 * Exposes the generated badge-list binding's three-argument inflate function as a reusable
 * singleton function object.
 */
package badges

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solvedor.android.databinding.FragmentBadgeListBinding

object BadgeListBindingInflater : Function3<LayoutInflater, ViewGroup, Boolean, FragmentBadgeListBinding> by FragmentBadgeListBinding::inflate
