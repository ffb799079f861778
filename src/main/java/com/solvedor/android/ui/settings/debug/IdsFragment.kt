/*
 * Debug screen that shows the device UUID and the stored Firebase token, each with a button that
 * copies it to the clipboard. The clipboard manager is fetched in onCreate, before onViewCreated
 * wires the buttons that use it. Reading the lateinit field earlier would throw.
 */
package com.solvedor.android.ui.settings.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import ui.base.BaseFragment
import app.databinding.FragmentIdsBinding
import org.koin.android.ext.android.inject
import services.PreferencesManager
import services.UserManager

internal class IdsFragment : BaseFragment<FragmentIdsBinding>(FragmentIdsBinding::inflate) {

	/**
	 * Assigned in onCreate and used only by the copy buttons.
	 */
	lateinit var clipboardManager: ClipboardManager

	private val userInfo: UserManager by inject()
	private val preferences: PreferencesManager by inject()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		clipboardManager = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		(binding as FragmentIdsBinding?)?.run {
			deviceUuidText.setText(userInfo.getDeviceUuid().toString())
			firebaseTokenText.setText(
					preferences.getString("key-firebase-token", "")
			)
			copyUuidButton.setOnClickListener {
				// Copies the field's text at the moment of the tap, not the value read when the
				// view was created.
				clipboardManager.setPrimaryClip(ClipData.newPlainText("Device UUID", deviceUuidText.text))
			}
			copyTokenButton.setOnClickListener {
				clipboardManager.setPrimaryClip(ClipData.newPlainText("Firebase token", firebaseTokenText.text))
			}
		}
	}
}
