#!/usr/bin/env python3
"""Stand-in fire: a plain stand-in for the electric fire device, for trying the app on this
machine. It is NOT a rebuilt controller and knows nothing of the real firmware; it only speaks
the app's UDP protocol as the app's network/ package writes and reads it (port 13371):

  datagram = b'$:<<' + type (2 bytes LE) + payload length (2 bytes LE) + payload + b'>>:$'
  type 1 JSON:     packet id (4 LE), count (2 LE), index (2 LE), JSON chunk (<= 1000 chars);
                   payload length = 8 + chunk; count 1 with no chunk = status request
  type 2 NETWORK_CHANGE: SSID (32 bytes, zero-padded), password (64 bytes, zero-padded, bit-inverted)
  type 3/5 HEATER/WIRELESS firmware: version (4 LE), count (2), index (2), crc (4), data;
                   ack = same type, payload length 12: version, count, next index wanted, crc 0
  type 4 NEW_TIME: day (Monday = 0), hour, minute (1 byte each)

It starts from a small state file (fire-state.json beside it), answers each status request and
each settings packet with its state (src 1; ack 1 and the version sent for settings), prints time
and network-change packets and acknowledges firmware packets. State lives in memory only.
Python 3 standard library only. Run: python3 stubs/fire.py [--state F] [--hv N] [--wv N]
[--reply-to IP[:PORT]] [--port N]; stop it with SIGTERM or Ctrl-C.
"""
import argparse
import json
import random
import signal
import socket
import struct
import sys
import xml.etree.ElementTree as ET
from pathlib import Path

HEADER, FOOTER = b'$:<<', b'>>:$'
JSON, NETWORK_CHANGE, HEATER_FW, NEW_TIME, WIRELESS_FW = 1, 2, 3, 4, 5
CHUNK = 1000          # the app chunks its JSON at 1000 chars; answers do the same
ACK_PAYLOAD_LENGTH = 12
HERE = Path(__file__).resolve().parent
# Key order as NetworkPayload declares its fields (gson writes them so).
ORDER = ['ack', 'src', 'v', 'hv', 'wv', 'pr', 'tf', 'ow', 'ck', 'pw', 'tt', 'rt', 'ht', 'hm',
         'h', 'el', 'au', 'fn', 'lt', 'sched', 'profs']
FIRE_OWN = ('rt', 'hv', 'wv')            # the fire's own; a settings packet never changes them
NOT_STATE = ('ack', 'src', 'v') + FIRE_OWN


def log(msg):
    print(msg, flush=True)


def app_integer(name):
    """An <integer> from the app's res/values/integers.xml, or 1 if it can't be read."""
    try:
        for el in ET.parse(HERE.parent / 'src/main/res/values/integers.xml').getroot():
            if el.get('name') == name:
                return int(el.text.strip())
    except (OSError, ET.ParseError, ValueError, AttributeError):
        pass
    return 1


def frame(api_type, payload):
    return HEADER + struct.pack('<HH', api_type, len(payload)) + payload + FOOTER


def json_packets(obj):
    text = json.dumps(obj, separators=(',', ':'))    # ASCII only, so chars == bytes
    chunks = [text[i:i + CHUNK] for i in range(0, len(text), CHUNK)] or ['']
    pid = random.getrandbits(32)
    return [frame(JSON, struct.pack('<IHH', pid, len(chunks), i) + c.encode())
            for i, c in enumerate(chunks)]


class Fire:
    def __init__(self, args):
        self.args = args
        self.state = {k: v for k, v in json.loads(Path(args.state).read_text()).items()
                      if k not in NOT_STATE[:3]}
        self.state['hv'] = args.hv if args.hv is not None else app_integer('firmware_heater_version')
        self.state['wv'] = args.wv if args.wv is not None else app_integer('firmware_wireless_version')
        self.version = 0            # version of the last settings the app sent
        self.partial = {}           # packet id -> {index: chunk}
        self.firmware = {}          # api type -> next index wanted
        self.sock = socket.socket(socket.AF_INET, socket.SOCK_DGRAM)
        self.sock.setsockopt(socket.SOL_SOCKET, socket.SO_REUSEADDR, 1)
        self.sock.setsockopt(socket.SOL_SOCKET, socket.SO_BROADCAST, 1)
        self.sock.bind(('0.0.0.0', args.port))
        log(f'fire: stand-in listening on UDP {args.port}; hv={self.state["hv"]} wv={self.state["wv"]}')

    def target(self, sender):
        if self.args.reply_to:
            ip, _, port = self.args.reply_to.partition(':')
            return ip, int(port or 13371)
        return sender[0], 13371

    def send(self, datagrams, sender, what):
        to = self.target(sender)
        for d in datagrams:
            self.sock.sendto(d, to)
        log(f'  -> {to[0]}:{to[1]} {what} ({len(datagrams)} datagram(s))')

    def answer(self, sender, ack, version):
        out = dict(self.state, ack=ack, src=1, v=version)
        out = {k: out[k] for k in ORDER if k in out} | out
        self.send(json_packets(out), sender, f'state ack={ack} v={version}')

    def on_json(self, payload, sender):
        if len(payload) < 8:
            return log(f'<- {sender[0]} JSON too short ({len(payload)} bytes)')
        pid, count, index = struct.unpack_from('<IHH', payload)
        chunk = payload[8:]
        if count == 1 and not chunk:
            log(f'<- {sender[0]} JSON id={pid:08x} status request')
            return self.answer(sender, 0, self.version)
        log(f'<- {sender[0]} JSON id={pid:08x} chunk {index + 1}/{count} ({len(chunk)} bytes)')
        parts = self.partial.setdefault(pid, {})
        parts[index] = chunk
        if len(parts) < count:
            while len(self.partial) > 16:
                self.partial.pop(next(iter(self.partial)))
            return
        del self.partial[pid]
        try:
            msg = json.loads(b''.join(parts[i] for i in range(count)).decode())
        except (KeyError, ValueError) as e:
            return log(f'   bad JSON: {e}')
        if msg.get('src') == 1:
            return log('   src 1: own answer echoed back, ignored')
        version = msg.get('v', 0)
        new = {k: v for k, v in msg.items() if k not in NOT_STATE}
        for k, v in new.items():
            self.print_change(k, self.state.get(k), v)
        self.state.update(new)
        self.version = version
        log(f'   settings v={version} stored')
        self.answer(sender, 1, version)

    def print_change(self, key, old, new):
        if old == new:
            return
        if isinstance(old, list) and isinstance(new, list) and len(old) == len(new):
            for i, (a, b) in enumerate(zip(old, new)):
                self.print_change(f'{key}[{i}]', a, b)
        elif isinstance(old, dict) and isinstance(new, dict):
            for k in {**old, **new}:
                self.print_change(f'{key}.{k}', old.get(k), new.get(k))
        elif isinstance(old, list) or isinstance(new, list):
            log(f'   {key}: {len(old or [])} -> {len(new or [])} entries {json.dumps(new)[:200]}')
        else:
            log(f'   {key}: {json.dumps(old)} -> {json.dumps(new)}')

    def on_firmware(self, api_type, payload, sender):
        name = 'heater' if api_type == HEATER_FW else 'wireless'
        if len(payload) <= ACK_PAYLOAD_LENGTH:
            return log(f'<- {sender[0]} {name} firmware ack form (own echo?), ignored')
        version, count, index, crc = struct.unpack_from('<IHHI', payload)
        data = payload[ACK_PAYLOAD_LENGTH:]
        ok = 'ok' if sum(data) == crc else f'MISMATCH (sum {sum(data)})'
        log(f'<- {sender[0]} {name} firmware v{version} packet {index + 1}/{count} '
            f'({len(data)} bytes, crc {ok})')
        want = self.firmware.get(api_type, 0)
        if index == 0 or index == want:
            want = index + 1
        done = want == count and self.firmware.get(api_type) != count
        self.firmware[api_type] = want
        # Ack: the index of the next packet wanted; no data, so the app computes crc 0 for it.
        self.send([frame(api_type, struct.pack('<IHHI', version, count, want, 0))], sender,
                  f'{name} firmware ack next={want}')
        key = 'hv' if api_type == HEATER_FW else 'wv'
        if done:
            self.state[key] = version
            log(f'   {name} firmware complete: {key} is now {version}')

    def handle(self, data, sender):
        if not data.startswith(HEADER) or len(data) < 8:
            return log(f'<- {sender[0]} not a fire packet ({len(data)} bytes)')
        api_type, length = struct.unpack_from('<HH', data, 4)
        payload = data[8:8 + length]
        if data[8 + length:12 + length] != FOOTER:
            # the length field does not match the bytes that follow it
            log(f'<- {sender[0]} type {api_type}: length {length} but {len(data) - 12} payload bytes')
            if data.endswith(FOOTER):
                payload = data[8:-4]
        if api_type == JSON:
            self.on_json(payload, sender)
        elif api_type == NETWORK_CHANGE:
            ssid = payload[:32].rstrip(b'\0').decode(errors='replace')
            pw = bytes(~b & 0xFF for b in payload[32:96]).rstrip(b'\0').decode(errors='replace')
            log(f'<- {sender[0]} NETWORK_CHANGE ssid={ssid!r} '
                + (f'password={pw!r}' if len(payload) > 32 else '(no password)'))
        elif api_type == NEW_TIME and len(payload) >= 3:
            day, hour, minute = payload[:3]
            days = ['Mon', 'Tue', 'Wed', 'Thu', 'Fri', 'Sat', 'Sun']
            log(f'<- {sender[0]} NEW_TIME day={day} ({days[day] if day < 7 else "?"}) '
                f'{hour:02d}:{minute:02d}')
        elif api_type in (HEATER_FW, WIRELESS_FW):
            self.on_firmware(api_type, payload, sender)
        else:
            log(f'<- {sender[0]} unknown type {api_type}, {length} bytes')

    def run(self):
        while True:
            data, sender = self.sock.recvfrom(65535)
            try:
                self.handle(data, sender)
            except Exception as e:          # a bad packet must not stop the fire
                log(f'   error handling packet: {e!r}')


def main():
    p = argparse.ArgumentParser(description='Stand-in fire for the app (not a real controller).')
    p.add_argument('--state', default=str(HERE / 'fire-state.json'), help='initial state JSON')
    p.add_argument('--hv', type=int, help='heater firmware version (default: integers.xml, else 1)')
    p.add_argument('--wv', type=int, help='wireless firmware version (default: integers.xml, else 1)')
    p.add_argument('--reply-to', help="IP[:PORT] for answers (default: the sender's IP, port 13371)")
    p.add_argument('--port', type=int, default=13371, help='UDP port to listen on')
    args = p.parse_args()
    # Both set explicitly: a shell's background job inherits SIGINT ignored.
    for sig in (signal.SIGTERM, signal.SIGINT):
        signal.signal(sig, lambda *_: sys.exit(0))
    Fire(args).run()


if __name__ == '__main__':
    main()
