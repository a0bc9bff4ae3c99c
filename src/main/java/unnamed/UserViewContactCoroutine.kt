package unnamed

import com.torletor.lib_http.bean.ContactPrivacyViewBean

// wyświetlenie kontaktu użytkownika
suspend fun userViewContact(param: Map<String, Any>): ContactPrivacyViewBean =
  ApiServiceHolder.getService().viewContact(param)
