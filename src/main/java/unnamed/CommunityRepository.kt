package unnamed

/** The community module's repository; its view model only holds it, and the API calls are ApiRepository's. */
class CommunityRepository : ApiRepository()
