/*
 * An ordered set of onboarding cards, each with a fixed numeric position, that can travel inside a
 * Parcel; writing stores the constant's name, and reading goes through the companion's creator.
 */
package com.solvedor.android.ui.onboarding.card

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.onboarding.OnboardingCardCreator

@Keep
enum class OnboardingCard(val position: Int) : Parcelable {
    WELCOME(0),
    LESSONS(1),
    FLASHCARDS(2),
    GRAMMAR(3),
    LEVEL_SURVEY(4),
    LEVEL_CHOOSER(5),
    MOTIVATIONS(6),
    DAILY_GOAL(7),
    DAILY_STREAK(8),
    COURSE_LOADER(9),
    ACCOUNT_CREATION(10),
    ACCOUNT_LOGIN(11),
    START_JOURNEY(12);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the name is written, so the position is not carried in the parcel and a constant's
        // name must stay stable.
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingCard> = OnboardingCardCreator(0)
    }
}
