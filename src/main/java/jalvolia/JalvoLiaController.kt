/*
 * Contract for initializing the face-scan SDK and running one scan session.
 */
package jalvolia

import faceid.FaceIdResult
import model.JalvoLiaRequest as FaceTecRequest

interface JalvoLiaController {
    suspend fun startInit(request: FaceTecRequest): String
    suspend fun startScan(sessionId: String): FaceIdResult?
}
