package bonuses

import com.telnera.core.launch

class VideoButtonReference(private val viewModel: BonusesViewModel): () -> Unit {
    override fun invoke() {
        // Each tap launches a new VideoButtonClickCoroutine on the view model.
        viewModel.launch { VideoButtonClickCoroutine(viewModel)() }
    }
}
