package repositories

import com.valrenix.payments.network.services.core.models.LinkResourcesDTO

/** The legal links (terms and conditions, privacy) of the checkout SDK's configuration. */
class LinkUrlsRepository {
    /** Null until the configuration has been read; each read replaces it. */
    @Volatile
    var links: LinkResourcesDTO? = null
}
