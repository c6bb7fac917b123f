-- Stand-in XMPP server of the IM module: Debian's prosody on 127.0.0.1 only (c2s 15222, no s2s; a port of its own, so a system prosody on 5222 does not stand in its way).
-- Started by start.sh; its data and log go to $PROSODY_DATA (default /tmp/prosody-im), with the certificate of localhost (stubs/prosody/localhost.crt and .key), which start.sh copies there.
local data = os.getenv("PROSODY_DATA") or "/tmp/prosody-im"
data_path = data
pidfile = data .. "/prosody.pid"
log = { info = data .. "/prosody.log"; error = data .. "/prosody.err" }

run_as_root = true
certificates = data
plugin_paths = {}

interfaces = { "127.0.0.1" }
local_interfaces = { "127.0.0.1" }
c2s_ports = { 15222 }
c2s_interfaces = { "127.0.0.1" }
component_interfaces = { "127.0.0.1" }
component_ports = {}
s2s_ports = {}
http_ports = {}
https_ports = {}
c2s_direct_tls_ports = {}

modules_enabled = {
    "roster"; "saslauth"; "disco"; "ping"; "register"; "offline"; "posix"; "carbons"; "time"; "version"; "tls";
}
modules_disabled = { "s2s" }

-- STARTTLS offered with the certificate of localhost, which the app requires; plain clients (the tests' other phones)
-- may still authenticate without it. Accounts are made by start.sh (and in-band).
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
storage = "internal"
allow_registration = true
min_seconds_between_registrations = 0

VirtualHost "localhost"

-- Group chats: rooms any user may create.
Component "conference.localhost" "muc"
    restrict_room_creation = false
    max_history_messages = 50
