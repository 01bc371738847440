#!/usr/bin/env python3
# Writes the plain placeholder tones of src/main/res/raw (one short sine tone per sound, 8 kHz 8-bit mono WAV).
import math, os, struct, sys
RAW = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'res', 'raw')
TONES = {'new_order_cn': 880, 'new_order_en': 988, 'order_cn': 660, 'order_en': 740,
         'success_cn': 1046, 'success_en': 1175, 'success_ja': 1318, 'error': 220,
         'cancel_cn': 330, 'cancel_en': 370, 'cancel_ja': 415}
RATE, SECONDS = 8000, 0.4
os.makedirs(RAW, exist_ok=True)
for name, hz in TONES.items():
    n = int(RATE * SECONDS)
    data = bytes(int(128 + 100 * math.sin(2 * math.pi * hz * i / RATE)) for i in range(n))
    head = b'RIFF' + struct.pack('<I', 36 + n) + b'WAVEfmt ' + struct.pack('<IHHIIHH', 16, 1, 1, RATE, RATE, 1, 8)
    with open(os.path.join(RAW, name + '.wav'), 'wb') as f:
        f.write(head + b'data' + struct.pack('<I', n) + data)
