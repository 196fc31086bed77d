package com.norsavo.speakandtranslatematerial.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.norsavo.speakandtranslatematerial.R
import com.norsavo.speakandtranslatematerial.ui.dialogs.LanguagesDialog
import com.norsavo.speakandtranslatematerial.ui.viewModels.DbViewModel
import com.norsavo.speakandtranslatematerial.ui.viewModels.TranslationViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Base of the bottom-navigation screens: inflates the screen's binding, which is null outside
 * onCreateView..onDestroyView, and holds what both screens share.
 */
abstract class BaseFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {

    var binding: VB? = null
        private set

    val viewModel: TranslationViewModel by viewModel()
    val dbViewModel: DbViewModel by viewModel()

    /** A short press-in of a tapped button. */
    val buttonAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.button_click)
    }

    /** Picks the input or the output language, as setOutputSpinner says. */
    val languagesDialog: LanguagesDialog by lazy { LanguagesDialog(requireContext()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = inflate(inflater, container, false)
        return binding?.root
    }

    /** Subclasses that override this still read binding before calling super. */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
