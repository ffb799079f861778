package deleteaccount

import ui.base.BaseView

/**
 * What DeleteAccountViewModel knows of the delete-account screen; its callbacks cast it to the
 * fragment.
 */
interface DeleteAccountView : BaseView
