package bonuses

import com.telnera.core.launch

class VideoButtonReference(private val viewModel: BonusesViewModel): () -> Unit {
    override fun invoke() {
        // Each tap launches a new VideoButtonTask on the view model.
        viewModel.launch(block = VideoButtonTask(viewModel))
    }
}
