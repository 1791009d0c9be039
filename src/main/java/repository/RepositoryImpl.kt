/*
 * Repository implementation that holds an API client and the session state.
 */
package repository

import httpclient.ApiClient
import app.session.SessionState

class RepositoryImpl(
    private val httpClient: ApiClient,
    private val localRepository: SessionState,
): Repository
