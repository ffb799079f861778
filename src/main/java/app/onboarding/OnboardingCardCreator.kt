package app.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.solvedor.android.ui.onboarding.card.OnboardingCard

/**
 * Restores OnboardingCard values from a Parcel by reading a string and resolving it with valueOf;
 * a null string or a name outside the enum throws.
 */
class OnboardingCardCreator() : Parcelable.Creator<OnboardingCard> {
    @Suppress("UNUSED_PARAMETER")
    constructor(marker: Int) : this()

    override fun createFromParcel(parcel: Parcel): OnboardingCard = OnboardingCard.valueOf(parcel.readString()!!)

    override fun newArray(size: Int): Array<OnboardingCard?> = arrayOfNulls(size)
}
