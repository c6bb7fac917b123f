#!/usr/bin/env bash
# Starts the stand-in XMPP server (Debian's prosody, stubs/prosody/prosody.cfg.lua) on 127.0.0.1:15222
# unless it is already listening, then makes the IM accounts the stand-in server's logins hand out.
# Usage: stubs/prosody/start.sh [user:password ...]   (extra accounts; host "localhost")
# Data in $PROSODY_DATA (default /tmp/prosody-im), with the certificate of localhost it offers for STARTTLS.
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
export PROSODY_DATA="${PROSODY_DATA:-/tmp/prosody-im}"
cfg="$here/prosody.cfg.lua"
mkdir -p "$PROSODY_DATA"

listening() { (exec 3<>/dev/tcp/127.0.0.1/15222) 2>/dev/null; }

if ! listening; then
  install -m 600 "$here/localhost.crt" "$here/localhost.key" "$PROSODY_DATA/"
  nohup prosody -F --config "$cfg" >"$PROSODY_DATA/stdout.log" 2>&1 &
  for _ in $(seq 1 50); do listening && break; sleep 0.2; done
  listening || { echo "prosody did not start; see $PROSODY_DATA" >&2; cat "$PROSODY_DATA"/*.log >&2 || true; exit 1; }
fi

# Accounts: the IM users of stubs/server/data* (skUserId / password of their logins), and any given.
accounts=("10000101:e10adc3949ba59abbe56e057f20f883e" "10000102:e10adc3949ba59abbe56e057f20f883e" "$@")
for a in "${accounts[@]}"; do
  [ -n "$a" ] || continue
  prosodyctl --config "$cfg" register "${a%%:*}" localhost "${a#*:}" >/dev/null
done
echo "prosody on 127.0.0.1:15222 (data $PROSODY_DATA)"
