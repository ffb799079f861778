package premium

// The premium screen's presenter is c2.BillingPresenter.
typealias PremiumPresenter = c2.BillingPresenter
