-- The self-IM server's part that Prosody lacks (a module of this folder's Prosody config): it answers a
-- device's handshake IQ (urn:zzlove:self-im:handshake:1, protocol 1) and keeps which session sent it until
-- the session ends, and serves the backend stand-in over Prosody's HTTP server on loopback:
--   PUT  /selfim/account/<user>        body: the password; registers the account (or sets its password)
--   GET  /selfim/handshake/<user>/<resource>   204 while that session's handshake stands, else 404
--   POST /selfim/push                  JSON {to, from, type, id, body}: routes that message stanza
local st = require "util.stanza";
local json = require "util.json";
local usermanager = require "core.usermanager";

module:depends("http");

local handshaken = {};

module:hook("iq-set/host/urn:zzlove:self-im:handshake:1:handshake", function (event)
	local origin, stanza = event.origin, event.stanza;
	if origin.type ~= "c2s" or not origin.full_jid or stanza.tags[1].attr.protocol ~= "1" then
		origin.send(st.error_reply(stanza, "modify", "bad-request"));
		return true;
	end
	handshaken[origin.full_jid] = origin;
	origin.send(st.reply(stanza));
	return true;
end);

module:hook("resource-unbind", function (event)
	local session = event.session;
	if session.full_jid and handshaken[session.full_jid] == session then handshaken[session.full_jid] = nil; end
end);

module:provides("http", {
	route = {
		["PUT /account/*"] = function (event, user)
			local password = event.request.body or "";
			if usermanager.user_exists(user, module.host) then
				usermanager.set_password(user, password, module.host);
			else
				usermanager.create_user(user, password, module.host);
			end
			return 204;
		end;
		["GET /handshake/*"] = function (_, path)
			local user, resource = path:match("^([^/]+)/([^/]+)$");
			local session = user and handshaken[user .. "@" .. module.host .. "/" .. resource];
			return session and not session.destroyed and 204 or 404;
		end;
		["POST /push"] = function (event)
			local m = json.decode(event.request.body or "");
			if type(m) ~= "table" or not m.to then return 400; end
			local message = st.message({ to = m.to, from = m.from or module.host, type = m.type, id = m.id });
			if m.body then message:tag("body"):text(m.body):up(); end
			module:send(message);
			return 204;
		end;
	};
});
