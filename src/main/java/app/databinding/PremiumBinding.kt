package app.databinding

/** The premium screen's binding (layout activity_premium). */
typealias PremiumBinding = databinding.ActivityPremiumBinding
