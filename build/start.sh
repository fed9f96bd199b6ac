#!/usr/bin/env bash
# The start: the app under Robolectric (build/bin/java, StartApp) and the stand-in fire
# (stubs/fire.py), each in a network namespace of its own, joined by a veth pair, so that the app's
# broadcast reaches the stand-in and nothing else. Maven builds first, online, outside them.
# Usage: bash build/start.sh [--no-fire] [-Dstart.seconds=N] [-Dstart.taps=id,id:N,text=Label,
#        id@x/y,type=id:text,back] [-Dstart.tapSeconds=N] [-Dstart.wifi=SSID[:capabilities],...]
#        [-Dstart.deny]; FIRE_ARGS="--wv 0" passes options on to the stand-in.
set -euo pipefail
cd "$(dirname "$0")/.."
fire=1
if [ "${1:-}" = --no-fire ]; then fire=0; shift; fi
mvn -B -q test-compile

phone=efire-phone stove=efire-fire pid=
cleanup() {
  if [ -n "$pid" ]; then kill "$pid" 2>/dev/null || true; fi
  ip netns del $phone 2>/dev/null || true
  ip netns del $stove 2>/dev/null || true
}
cleanup
trap cleanup EXIT
ip netns add $phone
ip netns add $stove
ip link add efire-p type veth peer name efire-f
ip link set efire-p netns $phone
ip link set efire-f netns $stove
ip -n $phone addr add 10.137.0.1/24 brd + dev efire-p
ip -n $stove addr add 10.137.0.2/24 brd + dev efire-f
for ns in $phone $stove; do ip -n $ns link set lo up; done
ip -n $phone link set efire-p up
ip -n $stove link set efire-f up

if [ $fire = 1 ]; then
  # shellcheck disable=SC2086
  ip netns exec $stove python3 -u stubs/fire.py ${FIRE_ARGS:-} > >(sed -u 's/^/[fire] /') 2>&1 &
  pid=$!
  sleep 1
fi
EFIRE_NETNS=$phone mvn -B surefire:test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@" \
  | grep -vE "^\[(INFO|WARNING)\]|^$" || true
