package routing

import app.navigation2.Router
import app.session.SessionState

/** The invite screen's router; [textRepository] gives the share chooser's title. */
class InviteRouter(val textRepository: SessionState) : Router()
