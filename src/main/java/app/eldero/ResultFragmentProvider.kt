package app.eldero

import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.bg_changer.TalneDorResultFragment

/** What ResultFragmentAction gives for a kind it has no branch for: the screen it serves. */
class ResultFragmentProvider(val fragment: TalneDorResultFragment)
